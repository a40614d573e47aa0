package com.soldelor.enterprise.proder.api.model.login;

/**
 * Nothing of the register reply is read.
 */
public class RegisterModel {
}
