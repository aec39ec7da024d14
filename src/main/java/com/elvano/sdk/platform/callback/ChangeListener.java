/*
 * No-op base class; a subclass overrides onClick to receive an Accounts value.
 */
package com.elvano.sdk.platform.callback;

import com.elvano.sdk.platform.entity.Accounts;

public class ChangeListener{
	public void onClick(Accounts acc){
	}
}
