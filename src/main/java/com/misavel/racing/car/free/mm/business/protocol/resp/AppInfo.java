/*
 * Serializable and without fields, so it carries no data.
 */
package com.misavel.racing.car.free.mm.business.protocol.resp;

import java.io.Serializable;

public class AppInfo implements Serializable {
}
