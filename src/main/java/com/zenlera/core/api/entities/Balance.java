/*
 * Result holding a float balance plus expiry state; every Expireable method delegates to one
 * Lifetime created with 60000.
 */
package com.zenlera.core.api.entities;

public class Balance extends Result implements Expireable
{
    public float balance = 0.f;
    String rubleSymbol = "₽";

    final Lifetime lifetime = new Lifetime(60000);

    @Override
    public String toString() {
        // Appends the ruble sign to the float text, e.g. a balance of 12.5 prints "12.5₽".
        return String.valueOf(balance) + rubleSymbol;
    }

	@Override
	public boolean expired()
	{
		return lifetime.expired();
	}

	@Override
	public boolean stale()
	{
		return lifetime.stale();
	}

	@Override
	public void expire()
	{
		lifetime.expire();
	}
}
