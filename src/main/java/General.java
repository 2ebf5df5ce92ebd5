/*
 * Holds one city's state. The constructor copies its arguments, except that links comes from a
 * fixed neighbour table chosen by id, and capacity and scouted get fixed starting values. The
 * other fields are public and are changed in place by other classes. OptionList, for example,
 * reads name, owner, defense and id to build its rows, and sets scouted when a city is picked.
 */
import java.util.Vector;

/**
 * Record for one city. Its fields are public and are written directly elsewhere, for example
 * scouted from OptionList.
 */
class General{
   public int id;
   public String name;
   public int tax;
   public int defense;
   /**
    * Holds Integer objects, each another city's id, so readers get Integer objects rather than int
    * values.
    */
   public Vector links;
   public int mapX;
   public int mapY;
   public int screenX;
   public int screenY;
   /**
    * OptionList gives owner values 0, 1, 2 and -1 each its own tag after the name, and any other
    * value gets no row in its city lists.
    */
   public int owner;
   public int capacity;
   /**
    * OptionList sets this to true when the player picks this city in its mode 2 list.
    */
   public boolean scouted;
   /**
    * The neighbours argument is not stored; links is rebuilt from id below.
    */
   public General(int id,String name,int tax,int defense, Vector neighbours, int mapX, int mapY, int screenX, int screenY, int owner){
      this.id = id;
      this.name = name;
      this.tax = tax;
      this.defense=defense;
	  scouted = false;
 	  // Each instance gets its own Vector, so adding to one city's links never changes
 	  // another's.
 	  links = new Vector();
      // Neighbours are fixed by id for ids 1 to 24, and any other id leaves links empty. Every
      // pair in the table is listed both ways, for example 1 lists 17 and 17 lists 1, so changing
      // one side needs the matching change on the other to keep links two-way.
      if(id==1){
         links.addElement(new Integer(17));
         links.addElement(new Integer(6));
         links.addElement(new Integer(20));
	  }
      if(id==2){
         links.addElement(new Integer(20));
         links.addElement(new Integer(3));
         links.addElement(new Integer(5));
	  }
      if(id==3){
         links.addElement(new Integer(24));
         links.addElement(new Integer(2));
         links.addElement(new Integer(5));
         links.addElement(new Integer(21));
	  }
      if(id==4){
         links.addElement(new Integer(21));
         links.addElement(new Integer(22));
	  }
      if(id==5){
         links.addElement(new Integer(2));
         links.addElement(new Integer(3));
         links.addElement(new Integer(21));
	  }
      if(id==6){
         links.addElement(new Integer(1));
         links.addElement(new Integer(9));
	  }
      if(id==7){
         links.addElement(new Integer(18));
         links.addElement(new Integer(19));
         links.addElement(new Integer(11));
	  }
      if(id==8){
         links.addElement(new Integer(17));
         links.addElement(new Integer(18));
	  }
      if(id==9){
         links.addElement(new Integer(6));
         links.addElement(new Integer(19));
         links.addElement(new Integer(23));
         links.addElement(new Integer(24));
	  }
      if(id==10){
         links.addElement(new Integer(17));
         links.addElement(new Integer(18));
	  }
      if(id==11){
        links.addElement(new Integer(7));
	  }
      if(id==12){
         links.addElement(new Integer(22));
         links.addElement(new Integer(14));
         links.addElement(new Integer(15));
	  }
      if(id==13){
         links.addElement(new Integer(19));
         links.addElement(new Integer(16));
         links.addElement(new Integer(23));
	  }
      if(id==14){
         links.addElement(new Integer(16));
         links.addElement(new Integer(15));
         links.addElement(new Integer(12));
	  }
      if(id==15){
         links.addElement(new Integer(16));
         links.addElement(new Integer(12));
         links.addElement(new Integer(14));
	  }
      if(id==16){
         links.addElement(new Integer(14));
         links.addElement(new Integer(15));
		  links.addElement(new Integer(13));
		  links.addElement(new Integer(19));
    	} if(id==17){
         links.addElement(new Integer(1));
         links.addElement(new Integer(8));
         links.addElement(new Integer(10));
	  } if(id==18){
         links.addElement(new Integer(10));
         links.addElement(new Integer(8));
         links.addElement(new Integer(7));
	  } if(id==19){
         links.addElement(new Integer(9));
         links.addElement(new Integer(13));
         links.addElement(new Integer(16));
         links.addElement(new Integer(7));
	  } if(id==20){
         links.addElement(new Integer(1));
         links.addElement(new Integer(24));
         links.addElement(new Integer(2));
	  } if(id==21){
         links.addElement(new Integer(5));
         links.addElement(new Integer(4));
         links.addElement(new Integer(3));
	  } if(id==22){
         links.addElement(new Integer(4));
         links.addElement(new Integer(12));
	  } if(id==23){
         links.addElement(new Integer(9));
         links.addElement(new Integer(24));
         links.addElement(new Integer(13));
	  } if(id==24){
         links.addElement(new Integer(9));
         links.addElement(new Integer(20));
         links.addElement(new Integer(3));
         links.addElement(new Integer(23));
	  }
      this.mapX = mapX;
      this.mapY = mapY;
      this.screenX = screenX;
      this.screenY = screenY;
	  this.owner = owner;
	  // Every city starts with room for 3 generals and not scouted, whatever the caller passes.
	  this.capacity=3;
   }
   public int getTax(){  return tax;	}
}
