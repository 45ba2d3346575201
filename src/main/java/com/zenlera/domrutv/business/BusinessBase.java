/*
 * Empty abstract class that declares no members and cannot be instantiated directly.
 */
package com.zenlera.domrutv.business;

public abstract class BusinessBase {
}
