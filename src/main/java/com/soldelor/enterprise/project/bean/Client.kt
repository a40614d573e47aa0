/*
 * Holds one mutable, nullable client name, set through the constructor.
 */
package com.soldelor.enterprise.project.bean

class Client(var name:String?)
