/*
 * Exposes the app's custom permission name as a compile-time string constant.
 */
package projeto.traza;

public final class Manifest 
{
    public static final class permission 
    {
        public static final String C2D_MESSAGE="projeto.traza.permission.C2D_MESSAGE";
    }
}
