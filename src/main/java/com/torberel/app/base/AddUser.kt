/*
 * Empty BaseEntity subclass with no fields or behavior of its own.
 */
package com.torberel.app.base

class AddUser : BaseEntity()
