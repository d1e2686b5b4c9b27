/*
 * Empty abstract root type that the Add entity classes extend.
 */
package com.torberel.app.base

abstract class BaseEntity
