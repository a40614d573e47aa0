/*
 * Pairs an integer role, defaulting to zero, with an optional URL.
 */
package com.soldelor.enterprise.project.bean

class RoleSubject {
    var role:Int = 0
    var url:String?=null
}
