/*
 * Plain postal address with two street lines, city, state, country and zip code.
 */
package com.mitavik.android.client.models;

public class Address {
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String state;
    private String country;
    private String zipcode;
}
