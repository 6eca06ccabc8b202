/*
 * Rebuilds CustomDatePicker.SavedState objects from a Parcel through the SavedState Parcel
 * constructor. It also allocates arrays of the requested size whose slots start as null, as
 * Parcelable.Creator requires.
 */
package com.aw.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<CustomDatePicker.SavedState> {

  @Override
  public CustomDatePicker.SavedState createFromParcel(Parcel in) {
    return newSavedState(in);
  }

  @Override
  public CustomDatePicker.SavedState[] newArray(int size) {
    return newSavedStateArray(size);
  }

  public CustomDatePicker.SavedState newSavedState(Parcel in) {
    return new CustomDatePicker.SavedState(in);
  }

  public CustomDatePicker.SavedState[] newSavedStateArray(int size) {
    return new CustomDatePicker.SavedState[size];
  }
}
