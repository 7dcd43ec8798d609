/*
 * Pairs a name and a value string in public, non-final fields.
 */
package com.dalsarix.hospital.model;

public class NameValueModel {
    public String name;
    public String value;

    public NameValueModel(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
