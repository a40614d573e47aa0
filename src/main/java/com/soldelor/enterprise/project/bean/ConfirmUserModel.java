package com.soldelor.enterprise.project.bean;

/**
 * Nothing of the confirm_user reply is read.
 */
public class ConfirmUserModel {
}
