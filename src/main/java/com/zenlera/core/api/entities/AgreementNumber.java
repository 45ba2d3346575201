/*
 * Result carrying one agreement_number string, which toString returns unchanged, possibly null.
 */
package com.zenlera.core.api.entities;

public class AgreementNumber extends Result
{
    public String agreement_number;

    @Override
    public String toString()
    {
        return agreement_number;
    }
}
