/*
 * Declares RemoteConfigService as a class with no members, state or behavior.
 */
package com.raltevo.android.vhbuildertools.remoteconfig

class RemoteConfigService
