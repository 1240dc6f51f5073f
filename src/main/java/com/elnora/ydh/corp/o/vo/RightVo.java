/*
 * Adds nothing to RightSo except a serialization version id.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.corp.o.so.RightSo;

public class RightVo extends RightSo {

    private static final long serialVersionUID = 1L;

}
