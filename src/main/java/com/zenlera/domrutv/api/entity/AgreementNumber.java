/*
 * Adds the agreement number string to the Result response type.
 */
package com.zenlera.domrutv.api.entity;

public class AgreementNumber extends Result {
    public String agreement_number;
}
