package com.mitavik.android.client.api;

import io.mitavik.api.shared.models.Country;

import java.util.ArrayList;

/**
 * Config Response Object.  This class stores various global system information such as the privacy policy, terms and conditions, countries, etc.
 */
public class ConfigResponse {

    private String lastModifiedUtc;
    private String currencyCode;
    private ArrayList<Country> countries;
    private boolean hideCountrySelection;
    private String phoneNumberValidation;
    private String phoneNumberValidationErrorMessage;
    private String zipcodeValidation;
    private String zipcodeValidationErrorMessage;
    private String phoneNumberTrunkPrefix;
    private String countryCodeExtension;
    private String passwordValidationRegex;
    private String passwordValidationMessage;
    private String privacyPolicyUrl;
    private String termsAndConditionsUrl;
    private String zenDeskUrl;
    private String zenDeskHelpUrl;
    /**
     * Unlike the other fields, this one starts with a default value, which stays in place unless
     * the field is overwritten.
     */
    private String meterUPHelpUrl = "http://www.cityparking.example/faqs/";
    private String systemCultureName;
    private int systemDefaultCountryId;
    private String helpdeskEmailAddress;
    private int systemDefaultMembershipTypeId;
    private String helpdeskPhoneNumber;
    private int systemId;
    private String aboutPageUrl;
    private boolean collectZipcodeOnCreditCard;
    private boolean collectCvv2COdeOnCreditCard;
    private boolean collectAddressOnCreditCard;
    private String corporateWebSite;
    private String Lat;
    private String Lon;
    private String dataCenterName;

    public ConfigResponse() {

    }

    /**
     * Method that returns the Country object based on the Country abbreviation.
     */
    public Country getCountry(String abbr) {

        // c stays null until a country matches.
        Country c = null;

        // The countries list must be non-null here, because the loop iterates over it directly.
        for (Country country : getCountries()) {

            // The comparison ignores case, so "us" matches "US"; abbr must be non-null because it
            // is the receiver of the call. The break makes the first match win when abbreviations
            // repeat.
            if (abbr.equalsIgnoreCase(country.getAbbr())) {

                c = country;
                break;
            }
        }

        // When nothing matches, a new empty Country is returned, so callers never receive null
        // from this method.
        if (c == null) {

            c = new Country();
        }

        return c;
    }

    public ArrayList<Country> getCountries() {

        // Returns the stored list itself, so changes a caller makes to it affect this object.
        return countries;
    }

    public String getPrivacyPolicyUrl() {

        return privacyPolicyUrl;
    }

    public String getTermsAndConditionsUrl() {

        return termsAndConditionsUrl;
    }

    public String getZenDeskHelpUrl() {
        return zenDeskHelpUrl;
    }

    public String getMeterUPHelpUrl() {
        return meterUPHelpUrl;
    }

}
