package com.lanlevio.platfrom.platform;

/**
 * An action that a channel runs for a custom entry point.
 */
public interface YZXCustomAction {
}
