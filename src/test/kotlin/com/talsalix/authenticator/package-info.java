/**
 * Conscrypt off for every test here: the stand-in site's JDK TLS needs the JDK's EC curves, and one JVM
 * cannot mix test classes with Conscrypt on and off.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
package com.talsalix.authenticator;

import org.robolectric.annotation.ConscryptMode;
