// Stand-in for the upload SDK's extra upload parameters (com.c.d, part of an obfuscated
// cloud-storage upload SDK that no registry serves); the app sets none.
package com.c.d;

public class d {
}
