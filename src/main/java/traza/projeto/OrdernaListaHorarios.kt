package traza.projeto

import traza.services.objects.Horarios

class OrdernaListaHorarios {

    /**
     * Removing the colon compares hours as numbers: "09:05" becomes 905, below 1200 for "12:00". A
     * non-numeric hour throws NumberFormatException.
     */
    companion object {
        /**
         * A new list of the departures ordered by their "HH:mm" hour, earliest first; the given
         * list stays as it was.
         */
        fun ordenaHorarios(horariosList: List<Horarios>): List<Horarios> =
                horariosList.sortedBy { it.horario.replace(":", "").toInt() }
    }
}
