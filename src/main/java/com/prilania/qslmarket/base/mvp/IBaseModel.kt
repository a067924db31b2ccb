/*
 * Declares no members; it serves only as a shared type.
 */
package com.prilania.qslmarket.base.mvp

interface IBaseModel
