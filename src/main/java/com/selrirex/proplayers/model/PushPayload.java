/*
 * Holds the four strings of a push message's object: its type, id, extra id and username. They are
 * set only through the constructor and have no setters, so a payload does not change once built.
 */
package com.selrirex.proplayers.model;

public class PushPayload {

    private String objectType;
    private String objectId;
    private String objectExtraId;
    private String objectUsername;

    public PushPayload(String objectType, String objectId, String objectExtraId, String objectUsername) {
        this.objectType = objectType;
        this.objectId = objectId;
        this.objectExtraId = objectExtraId;
        this.objectUsername = objectUsername;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getObjectExtraId() {
        return objectExtraId;
    }

    public String getObjectUsername() {
        return objectUsername;
    }
}
