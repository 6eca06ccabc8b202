/*
 * Declares a single callback that receives its result as a Bundle.
 */
package com.aw.http.callback;

import android.os.Bundle;

public interface ICallback {

	public void call(Bundle result);
}
