package com.soldelor.enterprise.project.bean;

/**
 * Same endpoint as MicroDecorationService.get_role, so data is a RoleSubject. Nothing calls it.
 */
public class RoleModel extends BaseResponse<RoleSubject> {
}
