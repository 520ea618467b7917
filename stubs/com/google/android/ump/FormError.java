// Stand-in for the User Messaging Platform's FormError (no registry serves UMP): the error a
// consent form load failure reports; the code reads none of its members.
package com.google.android.ump;

public class FormError {
}
