/*
 * Checked exception with no message, cause, fields or methods of its own.
 */
package com.zenlera.domrutv.errors;

public class UserFeedbackException extends Exception {}
