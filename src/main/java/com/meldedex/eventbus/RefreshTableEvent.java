/*
 * Adds no fields to BaseEvent; its type alone is the signal.
 */
package com.meldedex.eventbus;

import com.meldedex.base.BaseEvent;

public class RefreshTableEvent extends BaseEvent {
}
