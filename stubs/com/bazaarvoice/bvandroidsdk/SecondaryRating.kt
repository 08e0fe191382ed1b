// Stand-in for the Bazaarvoice SDK's SecondaryRating (the SDK is served only as an AAR): no caller
// reads its members; reviews only write it whole through Java serialization.
package com.bazaarvoice.bvandroidsdk

import java.io.Serializable

class SecondaryRating : Serializable
