/*
 * Holds one selectable setting: a nullable icon resource id, a string resource id for the label,
 * and an item id that the adapter compares with its highlight id.
 */
package fr.bellarel.spidersolitairee.dialogs;

public class SettingSelectionBean {
    private Integer resourceId;
    private Integer itemName;
    private int itemId;
    
    public SettingSelectionBean(Integer mResourceId, Integer mItemName, int mItemId) {
        resourceId = mResourceId;
        itemName = mItemName;
        itemId = mItemId;
    }

    public int getItemId() {
        return itemId;
    }
    public Integer getItemName() {
        return itemName;
    }
    public Integer getResourceId() {
        return resourceId;
    }
    
}
