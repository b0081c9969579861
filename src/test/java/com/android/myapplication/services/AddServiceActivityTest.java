/*
 * Exercises AddServiceActivity against plans and sites seeded in Firestore. Chips come from ACTIVE
 * plans, and feature rows carry fees and a RADIO or CHECK selection. The total is the sum of the
 * selected fees times the number of checked sites, for example 500 × 2 sites = 1000. Payment
 * follows one of three paths: a UPI intent whose result decides whether a serviceRequest is saved,
 * a zero total saved as PAID without leaving the screen, and cash saved as CASH. The tests also
 * cover the validation toasts, the add-site and help buttons, and the error view shown when plans
 * cannot be mapped. Documents with fixed ids or common ownership are rewritten in finally blocks
 * so they stop matching other screens' queries.
 */
package com.android.myapplication.services;

import static com.android.myapplication.TestSupport.idle;
import static com.android.myapplication.TestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.myapplication.R;
import com.android.myapplication.activity.AddNewSiteActivity;
import com.android.myapplication.activity.ask.AskQuestionActivity;
import com.android.myapplication.activity.services.AddServiceActivity;
import com.android.myapplication.model.Plan;
import com.android.myapplication.model.PlanFeature;
import com.android.myapplication.model.ServiceRequest;
import com.android.myapplication.model.Sites;
import com.android.myapplication.model.Users;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddServiceActivityTest {

    private final FirebaseFirestore db = FirebaseFirestore.getInstance();

    /**
     * Sets the public fields of PlanFeature; selection is RADIO or CHECK, and that value decides
     * whether rows are exclusive or additive.
     */
    private static PlanFeature feature(String name, String selection, double fee) {
        PlanFeature f = new PlanFeature();
        f.name = name;
        f.selection = selection;
        f.fee = fee;
        return f;
    }

    /** Ids starting "!" come before generated ones, so plan "!8a" is the first chip. */
    private void plan(String id, String name, String status, PlanFeature... features) {
        Plan p = new Plan();
        p.name = name;
        p.descr = name + " plan";
        p.status = status;
        p.features = Arrays.asList(features);
        db.collection("plans").document(id).set(p);
    }

    private void seedPlans() {
        // Survey's two RADIO features make one choice replace the other; Legal's CHECK features
        // with fees 0 and 100 add together.
        plan("!8a", "Survey", "ACTIVE", feature("Basic", "RADIO", 500), feature("Full", "RADIO", 900));
        plan("!8b", "Legal", "ACTIVE", feature("Advice", "CHECK", 0), feature("Deed", "CHECK", 100));
        // An INACTIVE plan must produce no chip.
        plan("!8c", "Retired", "INACTIVE", feature("Basic", "RADIO", 500));
    }

    private static String site(String userId, String name) {
        Sites s = new Sites();
        s.setName(name);
        s.setUserId(userId);
        // Returns the generated document id so callers can rewrite that exact document later.
        return FirebaseFirestore.getInstance().collection("sites").add(s).getResult().getId();
    }

    private Activity open() {
        seedPlans();
        Activity a = Robolectric.buildActivity(AddServiceActivity.class,
                AddServiceActivity.intent(RuntimeEnvironment.getApplication())).setup().get();
        // Lets the plans and sites queries deliver before the test reads the chips and lists.
        idle();
        return a;
    }

    private static void row(Activity a, int row) {
        ((ViewGroup) a.findViewById(R.id.featuresList)).getChildAt(row).findViewById(R.id.featureRoot).performClick();
        idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void toast(Activity a, int text) {
        assertEquals(a.getString(text), ShadowToast.getTextOfLatestToast());
    }

    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static void checkSite(Activity a, String name) {
        ViewGroup sites = a.findViewById(R.id.sitesList);
        for (int i = 0; i < sites.getChildCount(); i++) {
            CompoundButton box = (CompoundButton) sites.getChildAt(i);
            // Matches checkboxes by their label, so site names must be unique among the sites
            // shown.
            if (box.getText().toString().equals(name)) box.setChecked(true);
        }
        idle();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Registers a fake activity with a VIEW filter for the upi scheme, so resolving the payment
     * intent finds a handler; without it the screen takes the not-installed path.
     */
    private static void upiAppInstalled(Activity a) {
        ComponentName upiApp = new ComponentName("com.example.upi", "com.example.upi.Pay");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        pm.addActivityIfNotPresent(upiApp);
        pm.addIntentFilterForActivity(upiApp, filter);
    }

    private List<ServiceRequest> requestsOf(Users user) {
        return db.collection("serviceRequest").whereEqualTo("userId", user.getId()).get().getResult().toObjects(ServiceRequest.class);
    }

    @Test
    public void orderServiceAndPayByUpi() throws Exception {
        Users user = signedInUser("Asha", "Pune");
        site(user.getId(), "Farm 8");
        String common = site("0", "Common plot 8");
        try {
            Activity a = open();
            Chip first = (Chip) ((ChipGroup) a.findViewById(R.id.plansChips)).getChildAt(0);
            assertTrue(first.isChecked());
            assertEquals("Survey", first.getText().toString());
            assertEquals("Survey plan", text(a, R.id.planDesc));
            // Fees are shown with the rupee sign and two decimals.
            assertEquals("₹500.00", text(((ViewGroup) a.findViewById(R.id.featuresList)).getChildAt(0), R.id.featureFees));

            View basic = ((ViewGroup) a.findViewById(R.id.featuresList)).getChildAt(0).findViewById(R.id.featureRoot);
            basic.performClick();
            basic.performClick(); // again before the layout pass that follows the first tap
            idle();
            checkSite(a, "Farm 8");
            checkSite(a, "Common plot 8");
            // Tapping the RADIO row twice leaves Basic selected rather than toggling it off, so
            // the total is 500 for each of the two checked sites, 1000.
            assertEquals("Total: ₹1000.00", text(a, R.id.totalText));

            upiAppInstalled(a);
            click(a, R.id.payButton);
            // The payment intent is started for a result; its query parameters carry payee,
            // currency, amount and a transaction reference.
            Intent upi = shadowOf(a).getNextStartedActivityForResult().intent;
            Uri uri = upi.getData();
            assertEquals("example@upi", uri.getQueryParameter("pa"));
            assertEquals("Example Payee", uri.getQueryParameter("pn"));
            assertEquals("INR", uri.getQueryParameter("cu"));
            assertEquals(1000.0, Double.parseDouble(uri.getQueryParameter("am")), 0);
            // The transaction reference later names the serviceRequest document, which lets the
            // result be matched to the saved request.
            String ref = uri.getQueryParameter("tr");

            // The reply carries Status SUCCESS with txnId and txnRef, which the screen turns into
            // a PAID request.
            shadowOf(a).receiveResult(upi, Activity.RESULT_OK, new Intent()
                    .putExtra("Status", "SUCCESS").putExtra("txnId", "TX8").putExtra("txnRef", ref));
            idle();
            toast(a, R.string.service_added);
            ServiceRequest saved = db.collection("serviceRequest").document(ref).get().getResult().toObject(ServiceRequest.class);
            // A successful UPI result stores status PAID together with the txnId.
            assertEquals("PAID TX8", saved.paymentStatus + " " + saved.paymentId);
            assertEquals("!8a Basic", saved.planId + " " + saved.featureName);
            // The saved request lists sites by name, including the common site.
            assertTrue(saved.sites.containsAll(Arrays.asList("Farm 8", "Common plot 8")));
        } finally { // "0" sites show for every user
            // Moving the common site to another owner keeps it out of later queries for userId
            // "0".
            FirebaseFirestore.getInstance().collection("sites").document(common).set(Collections.singletonMap("userId", "-"));
        }
    }

    @Test
    public void payNeedsFeatureAndSite_addSiteAndHelp() throws Exception {
        signedInUser("Ravi", "Nashik");
        Activity a = open();
        ViewGroup chips = a.findViewById(R.id.plansChips);
        // No chip may carry the INACTIVE plan's name.
        for (int i = 0; i < chips.getChildCount(); i++) assertNotEquals("Retired", ((Chip) chips.getChildAt(i)).getText().toString());
        // Validation order: a feature must be chosen before a site is asked for.
        click(a, R.id.payButton);
        toast(a, R.string.select_plan_feature);
        // Row 1 of the first plan, Survey, is the Full feature.
        row(a, 1);
        click(a, R.id.payButton);
        toast(a, R.string.select_site);

        // The add-site button is hidden whenever a common site exists, so the expected visibility
        // is computed from the data that is actually present.
        boolean common = !db.collection("sites").whereEqualTo("userId", "0").get().getResult().isEmpty();
        assertEquals(common ? View.GONE : View.VISIBLE, a.findViewById(R.id.addSiteButton).getVisibility());
        click(a, R.id.addSiteButton);
        assertEquals(AddNewSiteActivity.class.getName(), next(a));
        click(a, R.id.helpButton);
        assertEquals(AskQuestionActivity.class.getName(), next(a));
    }

    @Test
    public void freeOrderIsPaid_cashOrderIsCash_checkFeaturesAddUp() throws Exception {
        Users user = signedInUser("Meera", "Satara");
        site(user.getId(), "Orchard 8");
        Activity a = open();
        ((ChipGroup) a.findViewById(R.id.plansChips)).check(1);
        idle();
        assertEquals("Legal plan", text(a, R.id.planDesc));
        checkSite(a, "Orchard 8");
        // Advice costs 0, so the total is ₹0.00 and paying saves a PAID request directly, with no
        // UPI activity started.
        row(a, 0);
        assertEquals("Total: ₹0.00", text(a, R.id.totalText));
        click(a, R.id.payButton);
        toast(a, R.string.service_added);
        assertNull(shadowOf(a).getNextStartedActivity());

        // CHECK rows add up: Advice 0 plus Deed 100 on one site gives 100, and the saved
        // featureName joins the names with a comma.
        row(a, 1);
        assertEquals("Total: ₹100.00", text(a, R.id.totalText));
        click(a, R.id.payCashButton);
        List<ServiceRequest> saved = requestsOf(user);
        // One request from the free order and one from the cash order.
        assertEquals(2, saved.size());
        assertTrue(saved.stream().anyMatch(r -> "PAID".equals(r.paymentStatus) && "Advice".equals(r.featureName)));
        assertTrue(saved.stream().anyMatch(r -> "CASH".equals(r.paymentStatus) && "Advice, Deed".equals(r.featureName)));
    }

    @Test
    public void noUpiAppOrFailedPaymentSavesNothing() throws Exception {
        Users user = signedInUser("Kiran", "Sangli");
        site(user.getId(), "Well 8");
        Activity a = open();
        row(a, 0);
        checkSite(a, "Well 8");
        // With no app handling the upi scheme, the screen shows a toast and starts nothing.
        click(a, R.id.payButton);
        toast(a, R.string.tez_not_installed);
        assertNull(shadowOf(a).getNextStartedActivity());

        upiAppInstalled(a);
        click(a, R.id.payButton);
        Intent upi = shadowOf(a).getNextStartedActivityForResult().intent;
        // A FAILURE status must produce the failure toast and store no request.
        shadowOf(a).receiveResult(upi, Activity.RESULT_OK, new Intent().putExtra("Status", "FAILURE")
                .putExtra("txnRef", upi.getData().getQueryParameter("tr")));
        idle();
        toast(a, R.string.payment_failed);
        assertTrue(requestsOf(user).isEmpty());

        site(user.getId(), "Pond 8"); // a new list of sites drops the checks made on the old one
        idle();
        assertEquals("Total: ₹0.00", text(a, R.id.totalText));
    }

    @Test
    public void plansThatCannotLoadShowTheErrorView() throws Exception {
        signedInUser("Dev", "Wai");
        // A features field that is a string cannot map to the Plan's list, which drives the screen
        // into its error view.
        db.collection("plans").document("!8broken").set(Collections.singletonMap("features", "not a list"));
        try {
            Activity a = open();
            assertEquals(View.VISIBLE, a.findViewById(R.id.errorView).getVisibility());
            toast(a, R.string.error_occurred);
        } finally {
            // set replaces the whole document, which drops the bad features field, and INACTIVE
            // keeps the plan off the chips.
            db.collection("plans").document("!8broken").set(Collections.singletonMap("status", "INACTIVE"));
        }
    }
}
