/*
 * Empty base class; OrderController extends it without using inherited members.
 */
package com.elnora.ydh.controller;

public class BaseController {
}
