// Stands in for CountryPicker's CountryPickerListener (com.ybs.countrypicker), which is not served.
package com.ybs.countrypicker;

public interface CountryPickerListener {
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
