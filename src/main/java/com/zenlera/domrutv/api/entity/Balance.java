/*
 * Adds the account balance, held as a float, to the Result response type.
 */
package com.zenlera.domrutv.api.entity;

public class Balance extends Result {
    public float balance;
}
