/*
 * Lets the user buy a service: choose a plan, pick features of that plan, pick sites, then pay
 * online or in cash. onCreate sets up the views and a LiveData of UiData whose observer drives
 * updateUi. loadData fetches the active plans; once they arrive, updateUi builds the plan chips,
 * reveals the payment section and starts a live site listener. Selections come back through the
 * SitesAdapter and PlanFeaturesAdapter listener methods, and each one recomputes the total.
 * validateAndPay picks a payment path, and every path ends in submitServiceRequest writing a
 * ServiceRequest document to the services collection.
 */
package com.android.myapplication.activity.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.myapplication.R;
import com.android.myapplication.activity.AddNewSiteActivity;
import com.android.myapplication.activity.BaseActivity;
import com.android.myapplication.activity.ask.AskQuestionActivity;
import com.android.myapplication.helper.AppConstants;
import com.android.myapplication.helper.CustomProgressDialog;
import com.android.myapplication.helper.PaymentManager;
import com.android.myapplication.helper.SharedPrefs;
import com.android.myapplication.model.PaymentRequest;
import com.android.myapplication.model.PaymentResult;
import com.android.myapplication.model.Plan;
import com.android.myapplication.model.PlanFeature;
import com.android.myapplication.model.ServiceRequest;
import com.android.myapplication.model.Sites;
import com.android.myapplication.model.Users;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class AddServiceActivity extends BaseActivity implements SitesAdapter.Listener, PlanFeaturesAdapter.Listener,
        PaymentManager.PaymentListener {

    private static final String TAG = "AddServiceActivity";
    private Users user;
    private LayoutInflater inflater;
    private FirebaseFirestore firestore;

    private RecyclerView sitesList;
    private RecyclerView featuresList;
    private ChipGroup plansChips;
    private TextView planDesc;
    private MaterialButton addSiteButton;
    private ProgressBar progressBar;
    private ProgressBar serviceSitesProgress;
    private FrameLayout errorView;

    /**
     * Holds the selected sites as reported by SitesAdapter; it stays null until the first
     * selection callback.
     */
    private SparseArray<Sites> selectedSites;
    /**
     * Holds the selected features of the current plan; it is reset to null whenever another plan
     * is picked.
     */
    private SparseArray<PlanFeature> selectedFeatures;
    private Plan selectedPlan;
    private PlanFeaturesAdapter featuresAdapter;
    private SitesAdapter sitesAdapter;

    private ListenerRegistration sitesListener;

    private MaterialButton payButton;
    private MaterialButton payCashButton;
    private LinearLayout paymentSection;
    private TextView totalText;
    /**
     * The sum of the selected feature fees times the number of selected sites; updateTotal keeps
     * it in step with totalText.
     */
    private double total;

    private AlertDialog customProgressDialog;

    /**
     * The single source of screen state: loadData posts a loading, error or plans value, and the
     * observer calls updateUi for each one.
     */
    private MutableLiveData<UiData> uiDataLive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_service);
        user = new SharedPrefs(this).getUser();
        inflater = LayoutInflater.from(this);
        firestore = FirebaseFirestore.getInstance();
        AppCompatImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(v -> onBackPressed());

        AppCompatImageView helpButton = findViewById(R.id.helpButton);
        helpButton.setOnClickListener(v -> {
            Intent i = new Intent(this, AskQuestionActivity.class);
            startActivity(i);
        });

        // The dialog is not cancelable, so the user cannot dismiss it while the request is being
        // written; only the write's callbacks close it.
        customProgressDialog = new CustomProgressDialog.Builder()
                .setContext(this)
                .build();
        customProgressDialog.setCancelable(false);

        sitesList = findViewById(R.id.sitesList);
        featuresList = findViewById(R.id.featuresList);
        addSiteButton = findViewById(R.id.addSiteButton);
        payButton = findViewById(R.id.payButton);
        // Both pay buttons share the same checks; the flag only chooses the payment path once the
        // checks pass.
        payButton.setOnClickListener(v -> validateAndPay(false));
        payCashButton = findViewById(R.id.payCashButton);
        payCashButton.setOnClickListener(v -> validateAndPay(true));
        progressBar = findViewById(R.id.progressBar);
        serviceSitesProgress = findViewById(R.id.serviceSitesProgress);
        errorView = findViewById(R.id.errorView);
        plansChips = findViewById(R.id.plansChips);
        planDesc = findViewById(R.id.planDesc);
        paymentSection = findViewById(R.id.paymentSection);
        totalText = findViewById(R.id.totalText);
        total = 0;
        totalText.setText(getString(R.string.total_usd, "0.00"));

        // UI DATA STARTS
        addSiteButton.setVisibility(View.GONE);
        // Everything that depends on loaded data starts hidden; updateUi and the site callbacks
        // reveal each piece as its data arrives.
        progressBar.setVisibility(View.GONE);
        serviceSitesProgress.setVisibility(View.GONE);
        errorView.setVisibility(View.INVISIBLE);
        paymentSection.setVisibility(View.INVISIBLE);


        sitesAdapter = new SitesAdapter(this, this);
        sitesList.setVisibility(View.GONE);
        sitesList.setLayoutManager(new LinearLayoutManager(this));
        sitesList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        sitesList.setAdapter(sitesAdapter);

        featuresList.setVisibility(View.GONE);
        featuresList.setLayoutManager(new LinearLayoutManager(this));
        // The features list only gets an adapter once a plan is chosen, in updatePlanUi.
        featuresList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        addSiteButton.setOnClickListener(v -> {
            Intent i = new Intent(this, AddNewSiteActivity.class);
            startActivity(i);
        });

        // UI DATA ENDS

        this.uiDataLive = new MutableLiveData<>();
        // The activity is the lifecycle owner, so values are delivered only while it is at least
        // started, and observation ends when it is destroyed.
        uiDataLive.observe(this, uiData -> {
            Timber.d("uiData >> %s", uiData);
            updateUi(uiData);
        });
        // This runs last, after the observer is registered, so the loading state reaches updateUi.
        loadData();
    }

    private void loadData() {
        uiDataLive.setValue(UiData.loading());
        firestore.collection(AppConstants.COLLECTION_PLANS)
                .get()
                .continueWithTask(task -> {
                    // continueWithTask turns the plans query into UiData; rethrowing the query's
                    // failure here fails the whole chain, so the failure listener runs instead of
                    // the success listener.
                    if (task.getException() != null) {
                        throw task.getException();
                    }
                    QuerySnapshot snapshot = task.getResult();
                    if (snapshot == null || snapshot.isEmpty()) {
                        // An empty collection is treated as an error, which ends in the error
                        // view.
                        throw new IllegalStateException("No plans");
                    }
                    List<Plan> list = new ArrayList<>();
                    for (DocumentSnapshot d : snapshot.getDocuments()) {
                        Plan plan = d.toObject(Plan.class);
                        // Only plans whose status matches active, ignoring case, are kept. If none
                        // match, the list is empty and updateUi shows an error toast without the
                        // error view.
                        if (plan != null && plan.status.equalsIgnoreCase(Plan.STATUS_ACTIVE)) {
                            // The document id is copied in because it is later stored in the
                            // ServiceRequest as the plan id.
                            plan.id = d.getId();
                            list.add(plan);
                        }
                    }
                    UiData uiData = new UiData();
                    uiData.plans = list;
                    return Tasks.forResult(uiData);
                })
                .addOnSuccessListener(uiData -> uiDataLive.setValue(uiData))
                .addOnFailureListener(error -> {
                    Timber.e(error, "Error loading ui data");
                    shortToast(R.string.error_occurred);
                    uiDataLive.setValue(UiData.error(error));
                });
    }

    /**
     * Error takes precedence over loading, and loading over data. The spinner and error view are
     * reset first so that only one state is shown.
     */
    private void updateUi(@NonNull UiData uiData) {
        progressBar.setVisibility(View.GONE);
        errorView.setVisibility(View.INVISIBLE);
        if (uiData.error != null) {
            errorView.setVisibility(View.VISIBLE);
        } else if (uiData.isLoading) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (uiData.plans == null || uiData.plans.isEmpty()) {
            Timber.e("Plans is NULL!!!!!");
            shortToast(R.string.error_occurred);
        } else {
            createPlansChips(uiData.plans);
            createPaymentSection();
            // Sites start loading only after the plans have arrived.
            loadSites();
        }
    }

    private void loadSites() {
        serviceSitesProgress.setVisibility(View.VISIBLE);
        // Matches sites whose userId is "0" as well as the user's own sites, newest registration
        // first.
        this.sitesListener = firestore.collection(AppConstants.COLLECTION_MYSITE)
                .whereIn("userId", Arrays.asList("0", user.getId()))
                .orderBy("registeredOn", Query.Direction.DESCENDING)
                .addSnapshotListener((snapshot, error) -> {
                    if (error != null) {
                        Timber.e(error, "error loading sites.");
                        shortToast(R.string.error_occurred);
                        return;
                    }
                    // When no site matches, the add-site button is shown instead of the list.
                    if (snapshot == null || snapshot.isEmpty()) {
                        createAddSiteButton();
                        return;
                    }
                    List<Sites> list = new ArrayList<>();
                    for (DocumentSnapshot d : snapshot.getDocuments()) {
                        list.add(d.toObject(Sites.class));
                    }
                    // Each snapshot, including later changes, replaces the adapter's whole list
                    // and hides the sites spinner.
                    updateSitesList(list);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is null when the plans never loaded, because loadSites then never ran.
        if (sitesListener != null) {
            sitesListener.remove();
        }
    }

    private void createPlansChips(List<Plan> list) {
        // The listener is set before the chips are added, so check(0) below fires it. Each chip's
        // id is its plan index.
        plansChips.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId != View.NO_ID) {
                Timber.d("index >> %s", checkedId);
                Timber.d("%s", list.get(checkedId).name);
                selectedPlan = list.get(checkedId);
                updatePlanUi();
            }
        });
        // chip ids are the plan indexes, so the checked id picks the plan
        for (int i = 0; i < list.size(); i++) {
            Plan plan = list.get(i);
            Chip c = (Chip) inflater.inflate(R.layout.chip_layout, null);
            c.setId(i);
            c.setText(plan.name);
            plansChips.addView(c);
        }
        // Checks the first chip so a plan is selected without a tap. For example, with three
        // active plans the chips get ids 0, 1 and 2, id 0 is checked, and selectedPlan becomes
        // list.get(0).
        this.plansChips.check(0);
    }

    private void updatePlanUi() {
        // A plan without features leaves the previous plan's feature list on screen.
        if (selectedPlan == null || selectedPlan.features.isEmpty()) {
            Timber.d("something is wrong with the selected plan, can't show features.");
            return;
        }
        featuresList.setVisibility(View.VISIBLE);
        List<PlanFeature> features = selectedPlan.features;
        // The first feature's selection type decides for the whole plan: radio means a single
        // choice, anything else means check boxes.
        if (features.get(0).selection.equalsIgnoreCase(PlanFeature.SELECTION_RADIO)) {
            featuresAdapter = new PlanFeaturesAdapter(this, PlanFeaturesAdapter.TYPE_RADIO, features, this);
            featuresList.setAdapter(featuresAdapter);
        } else {
            featuresAdapter = new PlanFeaturesAdapter(this, PlanFeaturesAdapter.TYPE_CHECK_BOX, features, this);
            featuresList.setAdapter(featuresAdapter);
        }
        planDesc.setText(selectedPlan.descr);
        // The new adapter starts with nothing selected, so the old plan's features are dropped and
        // the total falls back to 0.
        selectedFeatures = null;
        updateTotal();
    }

    private void updateSitesList(List<Sites> list) {
        addSiteButton.setVisibility(View.GONE);
        serviceSitesProgress.setVisibility(View.GONE);
        sitesList.setVisibility(View.VISIBLE);
        sitesAdapter.updateSites(list);
    }

    private void createAddSiteButton() {
        addSiteButton.setVisibility(View.VISIBLE);
        // INVISIBLE hides the list while keeping its space in the layout.
        sitesList.setVisibility(View.INVISIBLE);
        serviceSitesProgress.setVisibility(View.GONE);
    }

    private void createPaymentSection() {
        paymentSection.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in order (plan, then features, then sites), and the first missing one shows its
     * message and stops. A zero total skips payment and records the request as paid, whichever
     * button was pressed.
     */
    private void validateAndPay(boolean isCashPayment) {
        if (selectedPlan == null) {
            shortToast(R.string.select_plan);
        } else if (selectedFeatures == null || selectedFeatures.size() == 0) {
            shortToast(R.string.select_plan_feature);
        } else if (selectedSites == null || selectedSites.size() == 0) {
            shortToast(R.string.select_site);
        } else if (total == 0) {
            payWithNoMoney();
        }
        // pay
        else if (isCashPayment) {
            payInCash();
        } else {
            pay();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onSitesSelectionChanged(SparseArray<Sites> selectedSites) {
        this.selectedSites = selectedSites;
        updateTotal();
    }

    @Override
    public void onSelectedFeaturesChanged(SparseArray<PlanFeature> selectedFeatures) {
        this.selectedFeatures = selectedFeatures;
        updateTotal();
    }

    private void updateTotal() {
        // With no features selected, the total is zero whatever sites are selected.
        if (selectedFeatures == null || selectedFeatures.size() == 0) {
            total = 0;
            totalText.setText(getString(R.string.total_usd, "0.00"));
        } else {
            double fees = 0;
            for (int i = 0; i < selectedFeatures.size(); i++) {
                fees = fees + selectedFeatures.valueAt(i).fee;
            }
            // The fees of the selected features are charged once per site. For example, features
            // costing 10 and 5 on 3 sites give (10 + 5) × 3 = 45, shown as 45.00; if no sites have
            // been reported yet, the total is 0.
            total = fees * (selectedSites == null ? 0 : selectedSites.size());
            totalText.setText(getString(R.string.total_usd, String.format(Locale.US, "%.2f", total)));
        }
    }

    private void pay() {
        // A fresh document id from the services collection serves as the payment reference; the
        // request is later written under the reference id returned with the payment result.
        final String id = firestore.collection(AppConstants.COLLECTION_SERVICES).document().getId();
        String[] features = new String[selectedFeatures.size()];
        for (int i = 0; i < selectedFeatures.size(); i++) {
            features[i] = selectedFeatures.valueAt(i).name;
        }
        // The description names the plan and the selected features, joined by commas.
        String desc = String.format("Payment for service: %s (%s)", this.selectedPlan.name,
                TextUtils.join(", ", features));
        // The total is passed as text through String.valueOf, so a total of 45.0 becomes "45.0".
        PaymentRequest request = new PaymentRequest(String.valueOf(total), id, desc);
        PaymentManager.getInstance().pay(this, request);
    }

    private void payWithNoMoney() {
        // submit request and payment
        String id = firestore.collection(AppConstants.COLLECTION_SERVICES).document().getId();
        // There is no transaction id on this path; the generated id names the request document.
        submitServiceRequest(ServiceRequest.STATUS_PAID, null, id);
    }

    private void payInCash() {
        // submit request and payment
        String id = firestore.collection(AppConstants.COLLECTION_SERVICES).document().getId();
        // Same as the zero-total path, but the request is marked as a cash request.
        submitServiceRequest(ServiceRequest.STATUS_CASH, null, id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to PaymentManager together with this activity.
        PaymentManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onPaymentNotSupported() {
        Timber.d("onPaymentNotSupported");
        shortToast(R.string.tez_not_installed);
    }

    @Override
    public void onPaymentResult(@NonNull PaymentResult paymentResult) {
        Timber.d("onPaymentResult >> %s", paymentResult);
        // Only a successful payment records the request, keyed by the returned reference id and
        // storing the transaction id; a failed payment only shows a message.
        if (paymentResult.isSuccessful()) {
            submitServiceRequest(ServiceRequest.STATUS_PAID, paymentResult.transactionId,
                    paymentResult.transactionRefId);
        } else {
            shortToast(R.string.payment_failed);
        }
    }

    /**
     * Reads the current selections, so selectedPlan, selectedFeatures and selectedSites must be
     * non-null; validateAndPay checks them before any path that leads here.
     */
    private void submitServiceRequest(String payStatus,
                                      String txnId,
                                      String txnRefId) {
        customProgressDialog.show();

        String[] features = new String[selectedFeatures.size()];
        for (int i = 0; i < selectedFeatures.size(); i++) {
            features[i] = selectedFeatures.valueAt(i).name;
        }
        ArrayList<String> selectedSiteIds = new ArrayList<>();
        for (int i = 0; i < selectedSites.size(); i++) {
            // Each selected site's name is what goes into the list sent with the request.
            selectedSiteIds.add(selectedSites.valueAt(i).getName());
        }

        // The features are stored as one comma-joined string, with the current time as the request
        // date.
        ServiceRequest request = new ServiceRequest(new Date(),
                TextUtils.join(", ", features),
                txnId,
                payStatus,
                this.selectedPlan.id,
                selectedSiteIds,
                user.getId());
        // set writes the whole document under the given id, replacing any document that already
        // has that id.
        firestore.collection(AppConstants.COLLECTION_SERVICES)
                .document(txnRefId)
                .set(request)
                .addOnSuccessListener(unused -> {
                    // The dialog is closed on both outcomes, so the screen is never left blocked
                    // after the write finishes.
                    customProgressDialog.cancel();
                    shortToast(R.string.service_added);
                })
                .addOnFailureListener(error -> {
                    customProgressDialog.cancel();
                    shortToast(R.string.error_occurred_support);
                });
    }

    /**
     * Builds the intent that other screens use to open this activity.
     */
    public static Intent intent(Context context) {
        return new Intent(context, AddServiceActivity.class);
    }


    /**
     * Holds one screen state (loading, failed with an error, or loaded plans), and updateUi checks
     * the fields in that order of precedence.
     */
    static class UiData {
        boolean isLoading = false;
        Throwable error = null;
        List<Plan> plans = null;

        UiData() {
        }

        UiData(boolean isLoading, List<Plan> plans, Throwable error) {
            this.isLoading = isLoading;
            this.plans = plans;
            this.error = error;
        }

        static UiData loading() {
            return new UiData(true, null, null);
        }

        static UiData error(Throwable e) {
            return new UiData(false, null, e);
        }

        /**
         * Used by the observer's debug log.
         */
        @Override
        public String toString() {
            return "UiData{" +
                    "isLoading=" + isLoading +", " +
                    "plans=" + plans +", " +
                    "error=" + error +
                    "}";
        }
    }
}
