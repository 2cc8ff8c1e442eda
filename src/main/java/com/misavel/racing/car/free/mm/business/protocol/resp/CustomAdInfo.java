/*
 * A serializable response part that carries only a name.
 */
package com.misavel.racing.car.free.mm.business.protocol.resp;

import java.io.Serializable;

public class CustomAdInfo implements Serializable {
	private String name;

	public String getName() {
		return name;
	}
}
