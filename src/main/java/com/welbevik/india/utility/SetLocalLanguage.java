/*
 * Applies the app language to an activity's resources as soon as it is constructed. The language
 * comes from the stored preference, or else from the first store in GVs.storeDetails, or else
 * "en". The chosen code is saved back along with an RTL flag. getCurrentLanguageCode reads the
 * stored value again and maps numeric codes to locale names.
 */
package com.welbevik.india.utility;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.welbevik.india.pojo.ModelStore;

import java.util.Locale;

public class SetLocalLanguage {

    private UserPreferences mPreferences;
    private Activity mActivity;
    private String language;

    public SetLocalLanguage(Activity mActivity) {
        this.mActivity = mActivity;
        mPreferences = new UserPreferences(mActivity);

        setLocale(mActivity);
    }

    private String getDefaultLanguageCode() {
        String languadeCode = "en";
        // As a side effect, finding a store also saves that first store's id into preferences.
        if (GVs.storeDetails != null && !GVs.storeDetails.getStores().isEmpty()) {
            ModelStore modelStore = GVs.storeDetails.getStores().get(0);
            languadeCode = modelStore.getLanguageCode();
            mPreferences.setStoreId(modelStore.getStoreId());
        }
        return languadeCode;
    }

    private void setLocale(Activity context) {
        String lang;
        String langCode;
        try {
            if(!mPreferences.getAppLanguage().isEmpty())
                lang = mPreferences.getAppLanguage();
            else
                lang = getDefaultLanguageCode();
             mPreferences.setAppLanguage(lang);
            // This is a substring test, so any code containing "ar", such as "ar_SA", turns RTL
            // on.
            mPreferences.setRtl(lang.contains("ar"));
           // Only the language part is kept for the Locale, e.g. "fr_FR" becomes "fr".
           if (lang.contains("_"))
               langCode = lang.split("_")[0];
           else
               langCode = lang;
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(new Locale(langCode));
            context.getApplicationContext().createConfigurationContext(configuration);
            Locale locale = new Locale(langCode);
            Resources resource = context.getResources();
            DisplayMetrics display = resource.getDisplayMetrics();
            Configuration conf = resource.getConfiguration();
            conf.locale = locale;
            // updateConfiguration changes this activity's Resources in place, so strings loaded
            // afterwards use the new locale.
            resource.updateConfiguration(conf, display);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    public String getCurrentLanguageCode() {
        UserPreferences preferences = new UserPreferences(mActivity);
        String getLang;
        if (!preferences.getAppLanguage().isEmpty())
            getLang = preferences.getAppLanguage();
        else
            getLang = "1";

        if (getLang.isEmpty())
            return "en_US";
        String langCode;
        switch (getLang) {
            case "0":
                langCode = "hi";
                break;
            case "1":
                langCode = "en_US";
                break;
            case "2":
                langCode = "fr";
                break;
            case "3":
                langCode = "de";
                break;
            // Any value that is not a numeric key is returned exactly as stored, e.g. "ar_SA".
            default:
                langCode = getLang;
                break;
        }
        return langCode;
    }
}
