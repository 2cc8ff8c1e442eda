/*
 * Empty abstract base that every request body sent through BaseConnect extends.
 */
package com.misavel.racing.car.free.mm.framework.protocol.common;

public abstract class BaseReq {
}
