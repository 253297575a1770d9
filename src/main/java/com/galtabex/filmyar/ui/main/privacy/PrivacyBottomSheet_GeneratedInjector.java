/*
 * Hilt_PrivacyBottomSheet.inject casts its component to this interface to fill the sheet's fields.
 */
package com.galtabex.filmyar.ui.main.privacy;

public interface PrivacyBottomSheet_GeneratedInjector {
    void injectPrivacyBottomSheet(PrivacyBottomSheet privacyBottomSheet);
}
