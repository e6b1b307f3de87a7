// Stand-in for Google+ sign-in (a sign-in service, not served by the registry): a person's profile.
package com.google.android.gms.plus.model.people;

public interface Person {

    Name getName();

    String getDisplayName();

    Image getImage();

    interface Name {
        String getGivenName();

        String getFamilyName();
    }

    interface Image {
        String getUrl();
    }
}
