/*
 * Has no fields; a parsed instance holds nothing.
 */
package com.elritix.data.network.model

class AllTagLevel2Model
