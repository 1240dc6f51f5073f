package com.elnora.ydh.agents.activity.base;

/**
 * IrBaseActivity1 与 IrBaseActivity3 之间的层
 */
public class IrBaseActivity2 extends IrBaseActivity1 {

}
