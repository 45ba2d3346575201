/*
 * Translated description and title, serializable and marked for Parceler.
 */
package com.zenlera.core.api.entities;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class Translate
    implements Serializable {
  public String description;
  public String title;
}
