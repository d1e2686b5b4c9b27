/*
 * Entity type that adds nothing to what BaseEntity declares.
 */
package com.torberel.app.base

class WelcomeTimeRange : BaseEntity()
