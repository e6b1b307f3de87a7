// Stand-in for Google+ sign-in (a sign-in service, not served by the registry): the people a load found.
package com.google.android.gms.plus.model.people;

import java.util.ArrayList;

/**
 * An ArrayList here, not a DataBuffer.
 */
public class PersonBuffer extends ArrayList<Person> {
}
