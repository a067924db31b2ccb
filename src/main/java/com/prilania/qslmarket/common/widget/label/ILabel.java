/*
 * Contract for items that expose a string id and a display name.
 */
package com.prilania.qslmarket.common.widget.label;

public interface ILabel {
    String getId();
    String getName();
}
