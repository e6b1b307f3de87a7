// Stand-in for Google+ sign-in (a sign-in service, not served by the registry): a load of people.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.plus.model.people.PersonBuffer;

public interface People {

    interface LoadPeopleResult extends Result {
        PersonBuffer getPersonBuffer();
    }
}
