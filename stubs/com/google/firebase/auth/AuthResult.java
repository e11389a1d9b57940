// Stand-in for Firebase Auth's result of a sign-in or sign-up (see FirebaseAuth).
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
