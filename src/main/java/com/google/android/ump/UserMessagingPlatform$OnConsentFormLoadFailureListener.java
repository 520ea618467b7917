/*
 * Single-method callback interface, implementable as a lambda, that receives a FormError.
 */
package com.google.android.ump;

public interface UserMessagingPlatform$OnConsentFormLoadFailureListener {
  public abstract void onConsentFormLoadFailure(FormError error);
}
