/*
 * A serializable channel record holding a name, id, site, description, an array of stream sources
 * and a logo that is either a file name or an Integer resource id, plus a public isPrivate flag.
 * The URL accessors read and write only the first source.
 */
package com.nortaro.onth;

import java.io.Serializable;

/**
 * Канал списка. Логотип - имя файла в files/icons или Integer с id картинки из ресурсов.
 */
public class Channel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private final String id;
    private final String site;
    private final String description;
    private final StreamSource[] sources;
    /**
     * The field is typed Object because the constructor stores a String while setLogo may store an
     * Integer; isLogoResource tells the two apart.
     */
    private Object logo;
    public boolean isPrivate;

    public Channel(String name, String id, String site, String description, StreamSource[] sources, String logo) {
        this.name = name;
        this.id = id;
        this.site = site;
        this.description = description;
        this.sources = sources;
        this.logo = logo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Адрес первого источника вещания. */
    public String getUrl() {
        // Only index 0 is read, so an empty sources array throws ArrayIndexOutOfBoundsException.
        return sources[0].getUrl();
    }

    public void setUrl(String url) {
        // This changes the StreamSource object in place, so every holder of the same array sees
        // the new address.
        sources[0].setUrl(url);
    }

    public Object getLogo() {
        return logo;
    }

    public void setLogo(Object logo) {
        this.logo = logo;
    }

    public boolean isLogoResource() {
        return logo instanceof Integer;
    }
}
