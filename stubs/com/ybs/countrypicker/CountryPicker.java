// Stands in for CountryPicker (com.ybs.countrypicker), which is not served.
package com.ybs.countrypicker;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Lists the countries java.util.Locale knows that have a dial code, sorted by name. A pick calls
 * the listener with the country's name, ISO code, dial code ("+" and digits) and 0 for the flag.
 */
public class CountryPicker extends DialogFragment {

    private static final String ARG_TITLE = "title";

    private CountryPickerListener listener;

    public static CountryPicker newInstance(String title) {
        CountryPicker picker = new CountryPicker();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        picker.setArguments(args);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        List<String[]> countries = new ArrayList<>();
        Set<String> regions = phoneNumberUtil.getSupportedRegions();
        for (String code : Locale.getISOCountries()) {
            // Asking about a region libphonenumber doesn't know logs a warning and gives 0.
            int dialCode = regions.contains(code) ? phoneNumberUtil.getCountryCodeForRegion(code) : 0;
            if (dialCode != 0) {
                String name = new Locale("", code).getDisplayCountry();
                countries.add(new String[]{name, code, "+" + dialCode});
            }
        }
        Collator collator = Collator.getInstance();
        Collections.sort(countries, (a, b) -> collator.compare(a[0], b[0]));

        String[] labels = new String[countries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = countries.get(i)[0] + " (" + countries.get(i)[2] + ")";
        }

        // No search box here, unlike the library's picker, which filters the list as you type.
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(ARG_TITLE))
                .setItems(labels, (dialog, which) -> {
                    String[] country = countries.get(which);
                    if (listener != null) {
                        // The flag is always 0 here; the library's picker passes the country's
                        // flag drawable.
                        listener.onSelectCountry(country[0], country[1], country[2], 0);
                    }
                })
                .create();
    }
}
