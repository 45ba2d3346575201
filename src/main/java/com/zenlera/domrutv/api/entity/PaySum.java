package com.zenlera.domrutv.api.entity;

public class PaySum extends Result {
    public long due_date;
    public float pay_sum;
}
